/*
 * Adapts two function objects to ISrpPathProcessor: apply hands the path and builder to applyFunc,
 * and getScore returns scoreFunc applied to the path alone, so the position argument does not
 * change the score.
 */
package com.belvelix.realtor_core.javalib.search;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;

import rx.functions.Action2;
import rx.functions.Func1;

public class LambdaPathProcessor implements ISrpPathProcessor {
    final Func1<String, Integer> scoreFunc;
    final Action2<String, SearchFilterBuilder> applyFunc;

    public LambdaPathProcessor(Func1<String, Integer> scoreFunc, Action2<String, SearchFilterBuilder> applyFunc) {
        this.scoreFunc = scoreFunc;
        this.applyFunc = applyFunc;
    }

    public void apply(String path, SearchFilterBuilder builder) {
        applyFunc.call(path, builder);
    }

    public int getScore(String path, int bonus) {
        return scoreFunc.call(path);
    }
}
