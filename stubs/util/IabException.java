// Stand-in for the app store billing helper's exception (see IabHelper).
package util;

public class IabException extends Exception {
    final IabResult result;

    public IabException(IabResult result) {
        super(result.getMessage());
        this.result = result;
    }

    public IabResult getResult() { return result; }
}
