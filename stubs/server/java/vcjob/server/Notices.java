package vcjob.server;

import com.google.gson.JsonObject;

/** The resume-change notices (MTipList, MView) and the label dictionary (RSync 1). */
class Notices {
    private final Store store;

    Notices(Store store) {
        this.store = store;
    }

    /** How many of the user's notices are unread (MIndex's editNum). */
    int unread(Store.User user) {
        return 0;
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        return Store.fail("unknown command " + c.cmd);
    }
}
