// Stand-in for com.apollographql.apollo:apollo-rx-support (RxApollo for RxJava 1), which no registry
// serves for Apollo 1.2.x. Only the member the project calls: from(ApolloCall), which enqueues the
// call and emits its responses, completing when Apollo reports the call COMPLETED.
package com.apollographql.apollo.rx;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import rx.Emitter;
import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Cancellable;

public final class RxApollo {
  private RxApollo() {
  }

  public static <T> Observable<Response<T>> from(final ApolloCall<T> call) {
    if (call == null) {
      throw new NullPointerException("call == null");
    }
    return Observable.create(new Action1<Emitter<Response<T>>>() {
      @Override
      public void call(final Emitter<Response<T>> emitter) {
        emitter.setCancellation(new Cancellable() {
          @Override
          public void cancel() {
            call.cancel();
          }
        });
        call.enqueue(new ApolloCall.Callback<T>() {
          @Override
          public void onResponse(Response<T> response) {
            emitter.onNext(response);
          }

          @Override
          public void onFailure(ApolloException e) {
            Exceptions.throwIfFatal(e);
            emitter.onError(e);
          }

          @Override
          public void onStatusEvent(ApolloCall.StatusEvent event) {
            if (event == ApolloCall.StatusEvent.COMPLETED) {
              emitter.onCompleted();
            }
          }
        });
      }
    }, Emitter.BackpressureMode.BUFFER);
  }
}
