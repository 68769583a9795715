package callbacks;

import com.android.volley.Response;

/** A failed username step of sign-in. */
public interface LoginErrorCallback extends Response.ErrorListener {
}
