package com.telvino;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;

/**
 * Cache Policy으로 사용된다.
 */
public interface CachePolicy {

    /**
     * cache policy를 적용한다.
     *
     * @param request 네트워크 요청 인자
     * @return cache policy가 적용된 request를 반환
     */
    CacheControl apply(HttpUrl request);
}
