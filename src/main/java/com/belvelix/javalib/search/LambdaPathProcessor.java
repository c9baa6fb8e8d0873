/*
 * Adapts two RxJava function objects to ISrpPathProcessor: apply passes the path element and
 * builder to the stored action, and getScore returns what the stored score function gives.
 */
package com.belvelix.javalib.search;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;

import rx.functions.Action2;
import rx.functions.Func1;

public class LambdaPathProcessor implements ISrpPathProcessor {

    final Func1<String, Integer> scoreFunc;
    final Action2<String, SearchFilterBuilder> applyFunc;

    public LambdaPathProcessor(final Func1<String, Integer> scoreFunc, final Action2<String, SearchFilterBuilder> applyFunc) {
        this.scoreFunc = scoreFunc;
        this.applyFunc = applyFunc;
    }

    @Override
    public void apply(String pathElement, SearchFilterBuilder searchFilterBuilder) {
        applyFunc.call(pathElement, searchFilterBuilder);
    }

    @Override
    public int getScore(String pathElement, int length) {
        // The length argument is not used, so the score depends on the path element alone.
        return scoreFunc.call(pathElement);
    }
}
