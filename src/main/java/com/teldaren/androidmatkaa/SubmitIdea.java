/*
 * Form screen with one idea text field and a submit view; the back and submit actions are
 * delegated to shared listener classes, each given an integer code and this activity.
 */
package com.teldaren.androidmatkaa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.BackClickListener;
import app.listeners.ClickListener;

import app.ui.ProgressDialogHelper;

import androidx.appcompat.app.AppCompatActivity;

import teldaren.online.play.R;

public class SubmitIdea extends AppCompatActivity {
    /**
     * Left null here; nothing in this class creates the progress dialog.
     */
    public ProgressDialogHelper progressDialogHelper;
    public EditText ideaInput;
    public TextView submitView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_idea);
        ideaInput = findViewById(R.id.input);
        submitView = findViewById(R.id.submit);
        findViewById(R.id.back).setOnClickListener(new ClickListener(11,this));
        submitView.setOnClickListener(new BackClickListener(13,this));
    }
}
