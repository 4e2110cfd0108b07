// Stand-in for io.grpc.Status; only the members the merged code calls.
package rpcapi;

public final class CallStatus {
    public static final CallStatus UNAVAILABLE = new CallStatus("UNAVAILABLE", null);

    public final String code;
    public final String description;

    private CallStatus(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /** Returns a status with the same code and the given description. */
    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }

    @Override
    public String toString() {
        // Unlike io.grpc.Status, whose toString names code, description and cause fields.
        return description == null ? code : code + ": " + description;
    }
}
