/*
 * Wraps a billing response code with a readable message; only code 0 counts as success, and the
 * description text comes from IabHelper.getResponseDesc.
 */
package workout.homeworkouts.workouttrainer.iab;

public class IabResult {
    int responseCode;
    String message;

    public IabResult(int response, String message) {
        responseCode = response;
        // A null or whitespace-only message is replaced by the code's description alone; any other
        // message gets that description appended in parentheses.
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDesc(response);
        } else {
            this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSuccess() {
        // A response code of 0 means success.
        return responseCode == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
