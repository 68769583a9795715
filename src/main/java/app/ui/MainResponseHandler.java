/*
 * Updates MainActivity from its home-screen request and reacts to a returned activity result. A
 * reply with "auth" false shows an error and stops. A reply with "data" stores each key and value
 * in the "cuevasoft" preferences and recreates the activity. Any other reply fills the wallet
 * balance, the market results list, the banner slider, a one-time popup message and the
 * notification badge, then stops the refresh spinner and reveals the content. onActivityResult
 * reopens the session dialog on RESULT_OK.
 */
package app.ui;

import com.bumptech.glide.Glide;
import com.android.volley.Response;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.teldaren.androidmatkaa.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import teldaren.online.play.R;

/**
 * Handles the home screen's server response in onResponse and an activity result in
 * onActivityResult. A missing required key sends the whole update to the JSONException path.
 */
public final class MainResponseHandler implements Response.Listener<String>, ActivityResultCallback<ActivityResult> {
    /**
     * The screen whose views and preferences both callbacks update.
     */
    public final MainActivity activity;

    public MainResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        MainActivity activity = this.activity;

        Log.e("response", response);
        try {
            JSONObject jObj = new JSONObject(response);
            // A reply without "auth" counts as authorised. Only an explicit false stops here.
            if (jObj.has("auth")&&!jObj.getBoolean("auth")) {
                DialogHelper.showErrorDialog(activity, jObj);
                return;
            }
            if (jObj.has("data")) {
                JSONArray data = jObj.getJSONArray("data");
                SharedPreferences preferences = activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Each element needs "data_key" and "data": for [{"data_key":"k","data":"v"}] the
                // preference k becomes "v". A bad element throws after the earlier ones are
                // already saved, and then recreate is skipped.
                for (int i = 0; data.length() > i; i++) {
                    JSONObject dt = data.getJSONObject(i);
                    editor.putString(dt.getString("data_key"), dt.getString("data")).apply();
                }
                // The rebuilt screen's own load shows the message, balance and banners.
                activity.recreate();
                return;
            }
            // This editor is also reused below to record popup messages that have been shown.
            SharedPreferences.Editor editor = activity.preferences.edit();

            // "wallet" is required. Without it the catch runs before anything else on the screen
            // changes.
            editor.putString("wallet", jObj.getString("wallet")).apply();
            activity.balanceText.setText(jObj.getString("wallet"));

            // Six parallel lists, one entry per market, in this order: market, result, is_open,
            // open time, close time and is_close. The same index names one market in every list.
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> data2 = new ArrayList<>();
            ArrayList<String> data3 = new ArrayList<>();
            ArrayList<String> data4 = new ArrayList<>();
            ArrayList<String> data5 = new ArrayList<>();
            ArrayList<String> data6 = new ArrayList<>();
            JSONArray jsonArray = jObj.getJSONArray("result");

            // A market object missing any of the six keys throws, so no results list is attached
            // and the later steps are skipped.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                data4.add(jsonObject.getString("open_time"));
                data5.add(jsonObject.getString("close_time"));
                data.add(jsonObject.getString("market"));
                data2.add(jsonObject.getString("result"));
                data3.add(jsonObject.getString("is_open"));
                data6.add(jsonObject.getString("is_close"));
            }

            ResultAdapter resultAdapter = new ResultAdapter(
                    activity,
                    data,
                    data2,
                    data3,
                    data4,
                    data5,
                    data6
            );
            // A one-column grid lays the results out as a single vertical list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
            activity.recyclerView.setLayoutManager(gridLayoutManager);
            activity.recyclerView.setAdapter(resultAdapter);

            if (jObj.has("images")) {
                // A new adapter is built for each reply, so banners from an earlier load are not
                // carried over.
                activity.sliderAdapter = new BannerSliderAdapter(activity);
                JSONArray imgs = jObj.getJSONArray("images");

                for (int i = 0; i < imgs.length(); i++) {
                    JSONObject im = imgs.getJSONObject(i);
                    BannerItem item = new BannerItem();
                    item.image = im.getString("image");
                    item.data = im.getString("data");
                    item.dataCopy = im.getString("data");
                    // add the banner and refresh the slider
                    activity.sliderAdapter.sliderItems.add(item);
                    activity.sliderAdapter.notifyDataSetChanged();
                }
                activity.imageSlider.setSliderAdapter(activity.sliderAdapter);
            } else {
                // Without an "images" key the slider is hidden. This method never sets it back to
                // visible.
                activity.imageSlider.setVisibility(View.GONE);
            }

            if (jObj.has("msgs")) {
                JSONObject msg = jObj.getJSONObject("msgs");
                SharedPreferences sharedPreferences = activity.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE);

                // The popup appears once per message id: a stored "msg<id>" value marks it as
                // seen, so for id 12 the key is "msg12". The mark is written before the dialog is
                // built.
                if (sharedPreferences.getString("msg" + msg.getString("id"), "").isEmpty()) {
                    editor.putString("msg" + msg.getString("id"), "done").apply();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View popupView = inflater.inflate(R.layout.popup_msg, null);

                    ImageView img = popupView.findViewById(R.id.img);
                    TextView msgs = popupView.findViewById(R.id.msg);
                    TextView close = popupView.findViewById(R.id.close);

                    Log.e("imgs", msg.getString("image_msg"));

                    // An empty image or text hides that part, so a message can be image-only,
                    // text-only or both.
                    if (msg.getString("image_msg").isEmpty())
                        img.setVisibility(View.GONE);
                    else {
                        Glide.with(activity).load(msg.getString("image_msg")).into(img);
                        img.setVisibility(View.VISIBLE);
                    }
                    if (msg.getString("text_msg").isEmpty())
                        msgs.setVisibility(View.GONE);
                    else {
                        msgs.setText(msg.getString("text_msg"));
                        msgs.setVisibility(View.VISIBLE);
                    }
                    alertDialog.setView(popupView);
                    // Back and outside taps do not close the popup. Its close view gets a
                    // DialogDismissListener for this dialog.
                    alertDialog.setCancelable(false);
                    AlertDialog dialog = alertDialog.create();

                    close.setOnClickListener(new DialogDismissListener(dialog, 0));
                    // The window background is made transparent so that only the inflated layout
                    // is drawn.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();
                }
            }

            // "new_notification" is required. Only the exact string "1" shows the badge, and
            // INVISIBLE keeps the badge's space in the layout.
            if (jObj.getString("new_notification").equals("1"))
                activity.newNotificationIcon.setVisibility(View.VISIBLE);
            else
                activity.newNotificationIcon.setVisibility(View.INVISIBLE);

            // Stops the pull-to-refresh spinner if it is running.
            if (activity.swipeRefresh.isRefreshing())
                activity.swipeRefresh.setRefreshing(false);


            // While the content is GONE, the loading animation stays on screen. Once a reply is
            // applied the two swap, and later replies skip this because the content is already
            // visible.
            if (activity.swipeRefresh.getVisibility() == View.GONE) {
                activity.loadingGif.setVisibility(View.GONE);
                activity.swipeRefresh.setVisibility(View.VISIBLE);
            }



        } catch (JSONException e) {
            e.printStackTrace();
            // The raw response is parsed again for the error dialog. If it is not a JSON object,
            // the general error is shown.
            try {
                DialogHelper.showErrorDialog(activity, new JSONObject(response));
            } catch (JSONException ex) {
                DialogHelper.showErrorDialog(activity, new JSONObject());
            }
        }

    }

    @Override
    public void onActivityResult(ActivityResult result) {
        MainActivity activity = this.activity;

        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only RESULT_OK reopens the session dialog. A cancelled result leaves the screen
            // unchanged.
            activity.showSessionDialog();
        }
    }
}
