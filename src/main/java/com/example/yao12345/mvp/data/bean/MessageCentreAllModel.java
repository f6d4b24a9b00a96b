/*
 * Holds two parallel message-centre values, a notice and a proclamation, each an int state paired
 * with a String content. The class has no logic beyond getters and setters, and it implements
 * Serializable so an instance can be passed whole through Java serialization.
 */
package com.example.yao12345.mvp.data.bean;

import java.io.Serializable;

public class MessageCentreAllModel implements Serializable {

    /**
     * Both int states read 0 until set, while both contents stay null.
     */
    private int notice_state;
    private String notice_content;
    private int proclamation_state;
    private String proclamation_content;


    public int getNotice_state() {
        return notice_state;
    }

    public void setNotice_state(int notice_state) {
        this.notice_state = notice_state;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public int getProclamation_state() {
        return proclamation_state;
    }

    public void setProclamation_state(int proclamation_state) {
        this.proclamation_state = proclamation_state;
    }

    public String getProclamation_content() {
        return proclamation_content;
    }

    public void setProclamation_content(String proclamation_content) {
        this.proclamation_content = proclamation_content;
    }
}
