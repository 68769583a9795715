/*
 * Holds a tile's icon as an int, its title and the Intent it starts; nothing changes after
 * construction.
 */
package app.ui;

import android.content.Intent;

/** A game tile of a market's menu: its icon, its name and the bet screen it opens. */
public final class MarketItem {
    public final int image;
    public final String title;
    public final Intent intent;

    public MarketItem(int image, String title, Intent intent) {
        this.image = image;
        this.title = title;
        this.intent = intent;
    }

    /** The sangam tiles pass a trailing flag that no tile reads. */
    public MarketItem(int image, String title, Intent intent, int flag) {
        // Delegates to the three-argument form, so the flag is dropped.
        this(image, title, intent);
    }
}
