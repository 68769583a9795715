package callbacks;

import com.android.volley.Response;

/** The reply to the username step of sign-in. */
public interface LoginResponseCallback extends Response.Listener<String> {
}
