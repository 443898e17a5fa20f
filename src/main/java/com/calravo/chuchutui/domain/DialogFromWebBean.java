/*
 * A Serializable bean for a dialog described by the server. It carries a title, a set of button
 * labels, and a list of actions, each naming a button together with a template and a query string.
 * Fields are filled only through the setters.
 */
package com.calravo.chuchutui.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 来自于服务端的配置
 *
 */

public class DialogFromWebBean implements Serializable{
    private static final long serialVersionUID = 6481879850231929002L;

    private String title;
    private String[] buttons;
    private List<ActionInfo> todo;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getButtons() {
        return buttons;
    }

    public void setButtons(String[] buttons) {
        this.buttons = buttons;
    }

    public List<ActionInfo> getTodo() {
        return todo;
    }

    public void setTodo(List<ActionInfo> todo) {
        this.todo = todo;
    }

    /**
     * ActionInfo is a non-static inner class, so each instance refers to an enclosing
     * DialogFromWebBean. Java serialization of an ActionInfo therefore also writes that outer
     * bean.
     */
    public class ActionInfo implements Serializable {


        private static final long serialVersionUID = -3137703082627340423L;
        private String button;
        /**
         * The field, getter and setter all use the spelling tamplate, so a bean-based mapper sees
         * a property with that name.
         */
        private String tamplate;
        private String query;

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getTamplate() {
            return tamplate;
        }

        public void setTamplate(String tamplate) {
            this.tamplate = tamplate;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }
    }
}
