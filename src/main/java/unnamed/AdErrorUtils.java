package unnamed;

import com.android.volley.VolleyError;

/** An ad request's error as a code and a message (the HTTP status where the backend gave one). */
public final class AdErrorUtils {
    /** The backend answered, but with no ad. */
    public static final int NO_AD = 2101;
    /** The backend could not be reached. */
    public static final int NETWORK_ERROR = 2102;

    private AdErrorUtils() {
    }

    public static int getErrorCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : NETWORK_ERROR;
    }

    public static String getErrorMessage(VolleyError error) {
        return String.valueOf(error.getMessage());
    }
}
