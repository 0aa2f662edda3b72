// Stand-in for the Weex SDK (com.taobao.weex): a small working replacement with only the members this app calls.
package com.taobao.weex.bridge;

/**
 * A JS callback: invoke answers once, invokeAndKeepAlive keeps the callback for more answers.
 */
public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
