/*
 * A click opens the androidx BiometricPrompt with the PromptInfo given at construction. The
 * outcome reaches the callback the prompt was created with, not this listener, and kind is only
 * stored.
 */
package ui;

import android.view.View;

import androidx.biometric.BiometricPrompt;

/** Opens the fingerprint prompt. */
public final class BiometricClickListener implements View.OnClickListener {
    public final BiometricPrompt prompt;
    public final int kind;
    public final BiometricPrompt.PromptInfo info;

    public BiometricClickListener(BiometricPrompt prompt, int kind, BiometricPrompt.PromptInfo info) {
        this.prompt = prompt;
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        prompt.authenticate(info);
    }
}
