package vcjob.server;

import com.google.gson.JsonObject;

/** Positions and companies, the user's collections and applications, the dashboard (MIndex) and the college and major dictionaries (RSync 2 and 3). */
class Jobs {
    private final Store store;

    Jobs(Store store) {
        this.store = store;
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        return Store.fail("unknown command " + c.cmd);
    }
}
