/*
 * Static helpers for the documentation tools that load recorded analytics JSON from the
 * analytics_data directory into RecordingAnalyticsConsumer objects. Other helpers query event
 * lists by action: presence, count, the distinct actions, consumer names and extras keys.
 * getAggregateRecorder merges the events of every non-suite recording into one list, and
 * getSmokeRecorder loads the single smoke suite file.
 */
package com.belvelix.hammerlytics.documentation;

import com.google.gson.Gson;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.RecordingAnalyticsConsumer;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnalyticsHelpers {

	public static String readFile(File file) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String line;
		StringBuilder stringBuilder = new StringBuilder();
		// Lines are rejoined with the platform separator, so original line endings are normalised
		// and a separator follows even the last line.
		String ls = System.getProperty("line.separator");

		try {
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
				stringBuilder.append(ls);
			}

			return stringBuilder.toString();
		} finally {
			// The finally block closes the reader whether the loop returns normally or readLine
			// throws.
			reader.close();
		}
	}

	public static boolean isActionInEventList(Action action, List<AnalyticEvent> analyticEventList) {
		for (AnalyticEvent analyticEvent : analyticEventList) {
			// Identity comparison is enough because actions are enum constants; a null action
			// matches events whose action is null.
			if (analyticEvent.getAction() == action) {
				return true;
			}
		}
		return false;
	}

	public static int getActionCount(Action action, List<AnalyticEvent> analyticEventList) {
		int count = 0;
		for (AnalyticEvent analyticEvent : analyticEventList) {
			if (analyticEvent.getAction() == action) {
				count++;
			}
		}
		return count;
	}

	public static Set<Action> getActions(List<AnalyticEvent> analyticEventList) {
		Set<Action> actionSet = new HashSet<>();
		for (AnalyticEvent analyticEvent : analyticEventList) {
			// Events with a null action are skipped, so the returned set never holds null.
			if (analyticEvent.getAction() != null) {
				actionSet.add(analyticEvent.getAction());
			}
		}
		return actionSet;
	}

	public static Set<String> getConsumersForAction(Action action, List<AnalyticEvent> allEvents) {
		Set<String> consumers = new HashSet<>();
		for (AnalyticEvent event : allEvents) {
			if (event.getAction() == action) {
				// Consumer names from every matching event are merged, and duplicates collapse in
				// the set.
				consumers.addAll(event.consumers);
			}
		}
		return consumers;
	}

	public static Set<Action.Extras> getDetectedExtrasForAction(Action action, List<AnalyticEvent> allEvents) {
		Set<Action.Extras> extras = new HashSet<>();
		for (AnalyticEvent event : allEvents) {
			if (event.getAction() == action) {
				// Only the keys of each matching event's extras map are collected; the values are
				// ignored.
				extras.addAll(event.mExtras.keySet());
			}
		}
		return extras;
	}

	public static RecordingAnalyticsConsumer getAggregateRecorder() throws IOException {
		RecordingAnalyticsConsumer aggregateRecorder = new RecordingAnalyticsConsumer();
		// The path is relative to the working directory; if the directory is missing, listFiles
		// returns null and the loop throws NullPointerException.
		File analyticsData = new File("analytics_data/");
		for (File file : analyticsData.listFiles()) {
			// Suite recordings are excluded in any letter case, e.g. analytics_SmokeSuite.json is
			// skipped while analytics_Search.json is merged.
			if (file.getName().startsWith("analytics_") && !(file.getName().toLowerCase().contains("suite"))) {
				Gson gson = new Gson();
				RecordingAnalyticsConsumer recorder = gson.fromJson(readFile(file), RecordingAnalyticsConsumer.class);
				// Events are appended to the list returned by the aggregate's
				// getAnalyticEventList.
				aggregateRecorder.getAnalyticEventList().addAll(recorder.getAnalyticEventList());
			}
		}
		return aggregateRecorder;
	}

	public static RecordingAnalyticsConsumer getSmokeRecorder() throws IOException {
		File smokeJson = new File("analytics_data/analytics_SmokeSuite.json");
		// A missing file raises IllegalStateException before readFile would throw an IOException.
		if (!smokeJson.exists()) {
			throw new IllegalStateException("Please place a robust analytics JSON file in root of project called analytics_report.json");
		}
		String json = readFile(smokeJson);
		Gson gson = new Gson();
		return gson.fromJson(json, RecordingAnalyticsConsumer.class);
	}
}
