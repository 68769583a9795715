/*
 * Pairs a fixed name with a selected flag that can change afterwards.
 */
package app.ui;

public final class SelectionItem {

    public final String name;
    public boolean selected;

    public SelectionItem(String pos, boolean selected){
        this.name = pos;
        this.selected = selected;
    }

}
