package com.belvelix.realtor.searchpanel.searchbroker;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * The broker wires up text from the text control with a search source implementation and result handler
 * implementation.
 */
public class SearchBroker implements ISearchBroker {
    PublishSubject<String> searchSubject = PublishSubject.create();

    private Map<ISearchBrokerSource<?>, ISearchResultHandler<?>> sources = new HashMap<ISearchBrokerSource<?>, ISearchResultHandler<?>>();
    Subscription textSubscription;

    /**
     * Null and empty terms are dropped before any source is queried, and searching runs on the
     * computation scheduler rather than the caller's thread.
     */
    public SearchBroker() {
        // Create a single subscription that will do all the work, ignoring null or empty search terms.
        textSubscription = searchSubject.subscribeOn(Schedulers.computation())
                                        .observeOn(Schedulers.computation())
                                        .filter(new Func1<String, Boolean>() {
                                            @Override
                                            public Boolean call(String s) {
                                                return s != null && !s.isEmpty();
                                            }
                                        })
                                        .subscribe(new Action1<String>() {
                                            @Override
                                            public void call(String s) {
                                                invokeSearches(s);
                                            }
                                        });
    }

    /**
     * Run the search term against every registered source.
     */
    private void invokeSearches(String s) {
        // Sources are read from a plain HashMap on a computation thread while addSource may write
        // from another, and iteration order across sources is not fixed.
        for (final ISearchBrokerSource<?> source: sources.keySet()) {
            // Pull results from the text.
            Observable<?> results = source.getResults(s);

            // Give the results back to the handler.
            ((ISearchResultHandler) sources.get(source)).startObserving(results);
        }
    }

    @Override
    public void addSource(ISearchBrokerSource source, ISearchResultHandler handler) {
        // Registering the same source again replaces its handler, so each source has at most one
        // handler.
        sources.put(source, handler);
    }

    /**
     * Send a text string into the broker.
     */
    @Override
    public void setSearchTerm(String s) {
        searchSubject.onNext(s);
    }

    /**
     * After this, further setSearchTerm calls are ignored because the subject has completed.
     */
    public void shutdown() {
        // Stop the chain.
        searchSubject.onCompleted();
        textSubscription.unsubscribe();
    }
}
