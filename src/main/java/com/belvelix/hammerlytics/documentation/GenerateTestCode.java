/*
 * Prints a pasteable block of recorder assertions for each recorded test file in analytics_data.
 * The CodeGenerator constructor first loads the aggregate of all non-suite recordings. start then
 * visits each analytics_ file; processFile derives the test name and skips suites, and processJson
 * echoes the JSON. It prints count assertions from that file's own events and extras assertions
 * from extras seen anywhere in the aggregate.
 */
package com.belvelix.hammerlytics.documentation;

import com.google.gson.Gson;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.RecordingAnalyticsConsumer;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class GenerateTestCode {

	static class CodeGenerator {
		RecordingAnalyticsConsumer aggregateRecorder;

		CodeGenerator() throws IOException {
			aggregateRecorder = AnalyticsHelpers.getAggregateRecorder();
		}

		private void processFile(File file) {
			System.out.println("-------------------------------------------------------------------");
			// Strips the prefix and extension, e.g. analytics_Search.json gives the name Search.
			String testFunctionName =file.getName().replace("analytics_", "").replace(".json", "");

			System.out.println("Test Function: "+testFunctionName);

			// Suite files are named but produce no template, in any letter case.
			if (testFunctionName.toLowerCase().contains("suite")) {
				System.out.println("This is a suite, not generating code");
				return;
			}

			try {
				String json = AnalyticsHelpers.readFile(file).toString();
				processJson(json);

			} catch (IOException e) {
				// A read failure is printed and start moves on to the next file.
				e.printStackTrace();
			}
		}

		private void processJson(String json) {
			Gson gson = new Gson();
			RecordingAnalyticsConsumer recorder = gson.fromJson(json, RecordingAnalyticsConsumer.class);

			System.out.println(json);

			System.out.println("------ START ANALYTICS CODE TEMPLATE ----->");
			System.out.println("RecordingAnalyticsConsumer recorder = new RecordingAnalyticsConsumer();");
			System.out.println("Hammerlytics.get().registerConsumer(\"TestLogger\", recorder);");
			System.out.println("//..... REST OF TEST");
			System.out.println("Hammerlytics.get().unregisterConsumer(\"TestLogger\");");

			List<AnalyticEvent> eventList = recorder.getAnalyticEventList();
			Set<Action> actionSet = AnalyticsHelpers.getActions(eventList);

			for (Action action : actionSet) {
				// Counts come from this file only, e.g. two PERFORMANCE_SEARCH events print
				// recorder.assertExistsWithCount(2,Action.PERFORMANCE_SEARCH);
				System.out.println("recorder.assertExistsWithCount("+AnalyticsHelpers.getActionCount(action, eventList)+",Action."+action.name()+");");
			}

			for (Action action : actionSet) {

				// Extras come from the aggregate rather than this file, so each assertion lists
				// every key recorded for the action in any test.
				Set<Action.Extras> extrasSet = AnalyticsHelpers.getDetectedExtrasForAction(action, aggregateRecorder.getAnalyticEventList());

				if (extrasSet.size() == 0) {
					continue;
				}

				// Each extra goes on its own line with a leading comma, so the lines form the
				// arguments that follow the action in the printed call.
				String extrasDisplay = "\n";

				for (Action.Extras extras : extrasSet) {
					extrasDisplay += ", Action.Extras."+extras.name() + "\n";
				}

				System.out.println("recorder.assertActionHasExtras(Action."+action.name() + extrasDisplay + ");");
			}

			System.out.println("------ END ANALYTICS CODE TEMPLATE ----->");
		}

		public void start() {
			File analyticsData = new File("analytics_data/");

			// As in getAggregateRecorder, a missing directory gives a null array and a
			// NullPointerException here.
			for (File file : analyticsData.listFiles()) {
				if (file.getName().startsWith("analytics_")) {
					processFile(file);
				}
			}
		}
	}

	public static void main(String[] args) throws IOException {
		CodeGenerator codeGenerator = new CodeGenerator();

		codeGenerator.start();
	}
}
