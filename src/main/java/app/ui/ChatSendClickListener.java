/*
 * Send button of a message dialog in ChatList: it closes the dialog, then either warns that the
 * message is empty or passes the entered text to sendMessageToAll.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldaren.androidmatkaa.ChatList;

public final class ChatSendClickListener implements View.OnClickListener {
    public final ChatList chatScreen;
    public final AlertDialog dialog;
    public final EditText input;

    @Override
    public final void onClick(View view) {
        this.chatScreen.getClass();
        // The dialog closes before the text is checked, so an empty entry also closes it and only
        // the toast remains.
        this.dialog.dismiss();
        EditText editText = this.input;
        // Only an exactly empty entry is refused; text made of spaces is sent as is.
        if (editText.getText().toString().equals("")) {
            Toast.makeText(this.chatScreen, "Please enter message", 0).show();
        } else {
            this.chatScreen.sendMessageToAll(editText.getText().toString());
        }
    }

    public ChatSendClickListener(ChatList chatList, AlertDialog alertDialog, EditText editText) {
        this.chatScreen = chatList;
        this.dialog = alertDialog;
        this.input = editText;
    }
}
