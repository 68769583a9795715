// Stand-in for the image picker library's ImagePicker.Builder (not served by any registry here),
// under the name the code uses: it hands on to the system's content picker for the allowed MIME
// types and answers the activity through onActivityResult with the picked image's Uri. The crop
// step is not offered.
package j5;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    private final Activity activity;
    /** Where the image comes from. */
    public k5.a_2 a;
    /** The MIME types that may be picked. */
    public String[] b = new String[0];
    /** Whether a crop step is asked for. */
    public boolean c;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Starts the picker; the result comes back to the activity under this request code. */
    public void a(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (b.length > 0) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, b);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
