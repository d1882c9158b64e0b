package vcjob.server;

import com.google.gson.JsonObject;

/** The resume export to HTML or PDF (ExportToPDF/index.php). */
class Exports {
    private final Store store;

    Exports(Store store) {
        this.store = store;
    }

    JsonObject handle(ApiServer.Call c, Store.User user) {
        return Store.fail("unknown command " + c.cmd);
    }
}
