/*
 * A plain holder with public mutable fields; the slider reads only image.
 */
package app.ui;

/** A home banner: its image's address and the data it carries. */
public final class BannerItem {
    public String image;
    public String data;
    public String dataCopy;
}
