/*
 * A form for filing a manual payment request: amount (prefilled from the Intent's "amount" extra),
 * transaction id, note and an optional screenshot picked from the gallery. A picked image is
 * re-encoded as JPEG, Base64-encoded into encodedImage and previewed. Submit checks the amount and
 * transaction id, then posts to "create-payment-request" with ManualDepositRequest2, which is
 * given this activity so it can read these fields. Result and error listeners also receive the
 * activity.
 */
package com.teldaren.androidmatkaa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ListHelper;

import com.bumptech.glide.Glide;
import net.AppRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;


import app.ui.DepositResponseListener;
import app.ui.DialogHelper;
import app.ui.ManualDepositRequest2;
import app.ui.ManualRequestErrorListener;
import app.ui.ProgressDialogHelper;

import app.ui.TextJoiner;


import teldaren.online.play.R;

public class manual_request extends AppCompatActivity {
    public EditText amountField;
    public EditText transactionField;
    public EditText noteField;
    public LinearLayout selectImageLayout;
    public ImageView imageView;
    public TextView submitView;
    public ProgressDialogHelper requestHelper;


    /**
     * Null until an image is picked; after that it holds Base64 text, with line breaks because of
     * Base64.DEFAULT.
     */
    public String encodedImage;
    public Uri imageUri;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_request);
        imageView = findViewById(R.id.image_view);
        amountField = findViewById(R.id.amount);
        transactionField = findViewById(R.id.transaction_id);
        noteField = findViewById(R.id.note);
        selectImageLayout = findViewById(R.id.select_image);
        submitView = findViewById(R.id.submit);
        amountField.setText(getIntent().getStringExtra("amount"));
        // Amount is checked before transaction id and only the first missing one is flagged; the
        // note and the image are not required here.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ListHelper.isEmpty(amountField)) {
                    amountField.setError("Enter Points");
                    return;
                }
                if (ListHelper.isEmpty(transactionField)) {
                    transactionField.setError("Enter transaction id");
                    return;
                }
                // A fresh progress helper and Volley queue are made for every valid submit.
                requestHelper = new ProgressDialogHelper(manual_request.this);
                requestHelper.show();
                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
                Request<String> manualdepositRequest = new ManualDepositRequest2(manual_request.this, TextJoiner.join(new StringBuilder(), DialogHelper.API_URL, "create-payment-request"), new DepositResponseListener(manual_request.this), new ManualRequestErrorListener(manual_request.this));
                manualdepositRequest.setRetryPolicy(new AppRetryPolicy());
                queue.add(manualdepositRequest);


            }
        });
        selectImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code 102 passed at the end is the one onActivityResult checks before taking
                // the picked Uri.
                j5.a_2 picker = new j5.a_2(manual_request.this);
                picker.c = true;
                picker.a = k5.a_2.GALLERY;
                picker.b = new String[]{"image/png", "image/jpg", "image/jpeg"};
                picker.a(102);
            }
        });

    }

    /**
     * A result code other than -1 (RESULT_OK) goes to showPickerError. Only request code 102 is
     * processed after that, and the returned Intent is assumed to be non-null.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 != -1) {
            showPickerError(i, i2, intent);
            return;
        }
        Uri data = intent.getData();
        if (i == 102) {
            imageUri = data;
            // Try-with-resources closes the stream even when decoding or compressing fails.
            try (InputStream stream = getContentResolver().openInputStream(imageUri)) {
                // decodeStream returns null for data it cannot decode, and compress is then called
                // on null.
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Every pick, PNG included, is re-encoded as JPEG at quality 100 before Base64
                // encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (IOException e) {
                // A Uri that can no longer be opened or closed ends the activity with an unchecked
                // exception.
                throw new RuntimeException(e);
            }
            ImageView imageView = this.imageView;
            // The preview is loaded by Glide from the Uri, separately from the bitmap that was
            // encoded.
            Glide.with(imageView).load(data).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Result code 64 takes its message from the "extra.error" extra when present; any other non-OK
     * code, e.g. 0, shows "Task Cancelled". A missing message falls back to "Unknown Error!", and
     * duration 0 is Toast.LENGTH_SHORT.
     */
    private void showPickerError(int i, int i2, Intent intent) {
        String message = i2 != 64 ? "Task Cancelled" : intent != null ? intent.getStringExtra("extra.error") : null;
        Toast.makeText(this, message != null ? message : "Unknown Error!", 0).show();
    }
}
