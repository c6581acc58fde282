package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.request;

import app.pay.PayCallback;
import java.util.HashMap;

public class HandleRegistry {
    private static int lastId;

    private static HashMap<Integer, PayCallback> objects = new HashMap<>();

    public static void store(int id, PayCallback pay){
        objects.put(id,pay);
    }

    public static PayCallback lookup(int id){
        return objects.get(id);
    }

    private static int nextId(){
        lastId++;
        return lastId;
    }

    public static int register(PayCallback pay){
        int id = nextId();
        store(id, pay);
        return id;
    }

    public static void unregister(int id){
        objects.remove(id);
    }
}
