// Stand-in server (see StandInServer): recipe share codes. Sharing a recipe posts its formula (the
// recipe's JSON) and gets a code for it; importing by code gives that formula back.
package server;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Recipes {
    private final Map<String, String> formulas = new ConcurrentHashMap<>();

    Recipes(StandInServer s) {
        s.route("POST", "/api/formula/code", call -> {
            String formula = call.param("formula");
            if (formula == null || formula.isEmpty()) {
                throw new StandInServer.Refusal("400", "no formula");
            }
            String code = "R" + (100000 + formulas.size());
            formulas.put(code, formula);
            return code;
        });
        s.route("GET", "/api/formula", call -> {
            String code = call.param("code");
            String formula = code == null ? null : formulas.get(code);
            if (formula == null) {
                throw new StandInServer.Refusal("404", "no recipe with that code");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", code);
            data.addProperty("formula", formula);
            return data;
        });
    }
}
