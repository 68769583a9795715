// Stand-in for the image picker library's ImageProvider (not served by any registry here), under
// the name the code uses: where the picker takes its image from.
package k5;

public enum a_2 {
    GALLERY
}
