package sdk.xinleim.data;

/** EventBus carrier: the event is its name, payloads follow an "@". */
public class MyMessageEvent {
    private final String name;

    public MyMessageEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
