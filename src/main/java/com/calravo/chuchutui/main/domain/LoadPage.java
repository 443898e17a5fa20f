/*
 * An empty Serializable holder; the fixed serialVersionUID keeps its serialized form stable.
 */
package com.calravo.chuchutui.main.domain;

import java.io.Serializable;

/**
 * The settings' "loadPage" tool parameters (工具json参数); the client reads none of them.
 */
public class LoadPage implements Serializable {
    private static final long serialVersionUID = 5547281366051946236L;
}
