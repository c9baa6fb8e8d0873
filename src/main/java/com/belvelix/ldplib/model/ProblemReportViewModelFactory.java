/*
 * Builds ProblemReportViewModel for a ViewModelProvider, passing the stored Application and
 * repository to its constructor, which the base AndroidViewModelFactory alone cannot supply.
 */
package com.belvelix.ldplib.model;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.belvelix.ldplib.ProblemReportRepository;

/**
 * This factory gets both an Application and a ProblemReportRepository.
 */
public class ProblemReportViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

    private final Application application;

    private final ProblemReportRepository repository;

    public ProblemReportViewModelFactory(Application application,
            ProblemReportRepository repository) {
        super(application);
        this.repository = repository;
        this.application = application;
    }

    @Override
    public ProblemReportViewModel create(Class modelClass) {
        return new ProblemReportViewModel(application, repository);
    }
}
