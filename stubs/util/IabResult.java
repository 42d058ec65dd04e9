// Stand-in for the app store billing helper's result (see IabHelper).
package util;

public class IabResult {
    final int response;
    final String message;

    public IabResult(int response, String message) {
        this.response = response;
        // In this stub the message ends with the bare response number, where the library's helper
        // puts a description of the code.
        this.message = message + " (response: " + response + ")";
    }

    public int getResponse() { return response; }
    public String getMessage() { return message; }
    public boolean isSuccess() { return response == IabHelper.BILLING_RESPONSE_RESULT_OK; }
    public boolean isFailure() { return !isSuccess(); }
    public String toString() { return "IabResult: " + message; }
}
