// Stand-in for androidx.activity.result.ActivityResult: the result code and data Intent an
// activity started for result sent back.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

/**
 * Unlike androidx, this stub does not implement Parcelable, so it cannot be written to a Parcel or
 * Bundle.
 */
public final class ActivityResult {
    private final int mResultCode;
    private final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        mResultCode = resultCode;
        mData = data;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getData() {
        return mData;
    }

    public static String resultCodeToString(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                return "RESULT_OK";
            case Activity.RESULT_CANCELED:
                return "RESULT_CANCELED";
            default:
                return String.valueOf(resultCode);
        }
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + resultCodeToString(mResultCode) + ", data=" + mData + '}';
    }
}
