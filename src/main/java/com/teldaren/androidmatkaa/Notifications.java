/*
 * Shows the user's bell notifications as a vertical list fetched from the server. onCreate shows a
 * progress dialog and posts a SessionRequest to mainUrl plus "bell-notifications". On a success
 * response it fills parallel title, description and image lists from the "data" array and hands
 * them to a NotificationsAdapter. Tapping an item opens notice with the description when the item
 * has no banner image, and ImageView with the full image URL otherwise. Pausing and resuming pause
 * and resume the shared SessionManager, and an expired session shows a non-cancelable session
 * dialog on resume.
 */
package com.teldaren.androidmatkaa;

import static app.ui.DialogHelper.showMsgDialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;



import java.util.ArrayList;


import app.ui.DialogHelper;
import app.ui.ProgressDialogHelper;
import app.ui.SessionManager;
import app.ui.NotificationsAdapter;
import app.ui.SessionRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import teldaren.online.play.R;



public class Notifications extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Progress dialog shown while the request runs; both the response and error callbacks dismiss
     * it first.
     */
    public ProgressDialogHelper adapter;
    /**
     * Registered in onCreate because result launchers must be registered before the activity
     * starts; its result callback does nothing.
     */
    public ActivityResultLauncher launcher;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        recyclerView = findViewById(R.id.recyclerview);
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {});
        String mainUrl = DialogHelper.mainUrl;
        findViewById(R.id.back).setOnClickListener(view -> finish());
        adapter = new ProgressDialogHelper(this);
        adapter.show();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        Request sr = new SessionRequest(
                this,
                mainUrl + "bell-notifications",
                response -> {
                    adapter.dismiss();
                    try {
                        JSONObject objects = new JSONObject(response);
                        // The status must be the string "success", and any other status or no
                        // status at all shows a generic error dialog. A total of 0 shows "No data
                        // found" and leaves the list empty.
                        if (objects.has("status") && objects.get("status").equals("success")) {
                            if (objects.getInt("total") == 0) {
                                showMsgDialog(this, "No data found");
                            } else {
                                // All four lists are filled from the same array element on each
                                // pass, so index i refers to the same notification in each. A
                                // missing key throws, and the catch below shows the error text.
                                ArrayList<String> ids = new ArrayList<String>();
                                ArrayList<String> titles = new ArrayList<>();
                                ArrayList<String> descriptions = new ArrayList<>();
                                ArrayList<String> images = new ArrayList<>();
                                JSONArray array = objects.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    final JSONObject object = array.getJSONObject(i);
                                    ids.add(object.getString("id"));
                                    titles.add(object.getString("title"));
                                    descriptions.add(object.getString("description"));
                                    images.add(object.getString("banner_image"));
                                }
                                // Within this block this local adapter shadows the progress-dialog
                                // field of the same name.
                                NotificationsAdapter adapter = new NotificationsAdapter(
                                        titles,
                                        descriptions,
                                        images,
                                        (index, view) -> {
                                            // 100 / 100f is 1.0, so the tapped item is made fully
                                            // opaque.
                                            view.setAlpha(100 / 100f);
                                            // An empty banner_image means a text-only notice,
                                            // shown with its description. Otherwise the stored
                                            // path is appended to mainUrl to form the image
                                            // address.
                                            if (images.get(index).isEmpty() || images.get(index).equals("")) {
                                                startActivity(new Intent(this, notice.class).putExtra("text", descriptions.get(index)));
                                            } else {
                                                launcher.launch(new Intent(this, ImageView.class).putExtra("image", DialogHelper.mainUrl + images.get(index)));
                                            }
                                        }, this);
                                // A staggered grid with one vertical span acts as a plain vertical
                                // list.
                                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showMsgDialog(this, "something went wrong!");
                        }
                    } catch (Exception e) {
                        showMsgDialog(this, e.getLocalizedMessage());
                    }
                },
                error -> {
                    adapter.dismiss();
                    showMsgDialog(this, error.getLocalizedMessage());
                }
        );
        sr.setRetryPolicy(new AppRetryPolicy());
        queue.add(sr);

    }

    /**
     * Shows the session message only after SessionManager marks the session expired. It is then
     * skipped only when is_pin_asked is "true" and no mpin is stored. For example, is_pin_asked
     * "true" with a saved mpin shows the dialog, and an is_pin_asked that was never saved also
     * shows it.
     */
    public final void showPinDialog() {
        if (SessionManager.sessionExpired) {
            SharedPreferences sharedpreferences = getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
            if (!sharedpreferences.getString("is_pin_asked", "").equals("true")
                    || !sharedpreferences.getString("mpin", "").equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Inflate the dialog with custom view
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.session_msg, null);
                builder.setView(dialogView);
                TextView close = dialogView.findViewById(R.id.close);
                // Not cancelable, so back and outside taps are ignored and the close view is the
                // only way to dismiss it.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                close.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                // A transparent window background leaves only the session_msg layout's own
                // background visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        SessionManager.pauseSession(); // Stop the session manager
    }
    @Override
    public final void onResume() {
        super.onResume();
        SessionManager.resumeSession();
        // Checked on every resume, so coming back to this screen while the session is expired
        // shows the dialog again.
        showPinDialog();
    }

}
