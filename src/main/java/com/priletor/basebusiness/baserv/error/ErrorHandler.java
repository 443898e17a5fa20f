/*
 * Single callback that receives a business id, an error code and message text.
 */
package com.priletor.basebusiness.baserv.error;

public interface ErrorHandler {
    void onError(int bid, int code, String info);
}
