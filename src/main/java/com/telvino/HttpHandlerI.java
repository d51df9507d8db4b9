package com.telvino;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interface to handle remote calls.
 *
 */
public interface HttpHandlerI
{
  /**
   * Callback for remote calls to get the result
   */
  interface Callback
  {

    /**
     * For cancelled request
     */
    void onCancel();

    /**
     * For error case
     */
    void onFailure(IOException e);

    /**
     * For sucessfull case
     */
    void onResponse(Call call, Response response, byte[] mapKey);
  }

  /**
   * To cancel a request
   *
   * @param tag Identifier for which request needs to be cancelled
   */
  void cancelRequest(Object tag);

  /**
   * To start the request
   *
   * @param url      for which data is required
   * @param callback to get the result
   * @param timeout  to abort the request
   * @return To Identify a request in queue
   */
  Object startRequest(String url, Callback callback, long timeout);

  /**
   * Overload that takes the HTTP library's own callback directly, instead of the SDK callback
   * above.
   */
  Object startRequest(String url, okhttp3.Callback callback, long timeout);

}
