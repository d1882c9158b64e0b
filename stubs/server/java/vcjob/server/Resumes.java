package vcjob.server;

import com.google.gson.JsonObject;

/** Each user's resume (RGetInfo, RSaveInfo) and the media uploads (RUploadMedia). */
class Resumes {
    private final Store store;

    Resumes(Store store) {
        this.store = store;
    }

    /** The resume's completeness in percent as the app shows it; "1" while the user has no resume yet. */
    String completeness(Store.User user) {
        return "1";
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        return Store.fail("unknown command " + c.cmd);
    }
}
