package com.priletor.basebusiness.domain.base;

/**
 * Common type of the API responses (see BaseResponse).
 */
public interface IResponse extends HasData {
}
