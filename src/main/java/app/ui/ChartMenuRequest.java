/*
 * Builds the form-encoded POST that fetches the chart menu. Its only body field is the stored
 * session token.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import com.teldaren.androidmatkaa.chart_menu;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs with ChartMenuResponseListener and ChartMenuErrorListener, which the constructor requires.
 */
public final class ChartMenuRequest extends StringRequest {

    public final chart_menu chartMenu;

    public ChartMenuRequest(
            chart_menu chartMenu, String url, ChartMenuResponseListener listener,
            ChartMenuErrorListener errorListener) {
        // In Volley, method code 1 is POST, so getParams below is sent as the request body.
        super(1, url, listener, errorListener);
        this.chartMenu = chartMenu;
    }

    @Override
    protected Map<String, String> getParams() {
        final Map<String, String> params = new HashMap<>();
        final String baseUrl = DialogHelper.BASE_URL;
        // Read from the "cuevasoft" preferences each time Volley builds the body. If no session
        // has been saved, getString returns null and that null goes into the map.
        params.put("session", chartMenu.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE)
                .getString("session", null));
        return params;
    }
}
