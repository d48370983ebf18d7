/*
 * Carries a single int type through EventBus; CityPickerActivity posts it with type 3 after saving
 * a new city.
 */
package com.cyberia.test.event;

/**
 * EventBus 消息，type 为 3 表示城市变了。
 */
public class MessageEvent {

    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
