/*
 * Builds one FormBody in the constructor from an alternating list of names and values and exposes
 * it as a final field. ApiClient.panel hands these parameters to AppUtils.fetch.
 */
package network;

import okhttp3.FormBody;

/**
 * Form fields of one panel request. The panel is asked with a POST of these fields and answers
 * {@code {"NEMOSOFTS_APP":[...]}}.
 */
public final class ApiParams {

    public final FormBody body;

    /** names and values alternate: name0, value0, name1, value1, ...; null values are sent empty. */
    public ApiParams(String... namesAndValues) {
        FormBody.Builder builder = new FormBody.Builder();
        // The i + 1 bound drops an unpaired trailing name, so ("a", "1", "b") sends only a=1. No
        // arguments give an empty body.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            builder.add(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
        }
        body = builder.build();
    }
}
