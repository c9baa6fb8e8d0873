/*
 * Builds the report from the merged recordings returned by getAggregateRecorder, walking the
 * Action constants in declaration order. Each action gets its name and description. Actions that
 * appear in the recordings also get lists of their consumers and the extras keys seen for them;
 * actions that never appear get a not-found notice.
 */
package com.belvelix.hammerlytics.documentation;

import com.belvelix.hammerlytics.RecordingAnalyticsConsumer;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.io.IOException;
import java.util.Set;

/**
 * Prints HTML documentation of all analytics actions to standard output
 *
 */
public class GenerateDocs {

	public static void main(String[] args) throws IOException {

		System.out.println("<html><body>");

		// The aggregate is loaded once and reused for every action.
		RecordingAnalyticsConsumer aggregateRecorder = AnalyticsHelpers.getAggregateRecorder();

		for (Action action : Action.values()) {

			System.out.println("<h1>" + action.name() + "</h1>");
			System.out.println("<b>" + action.getDescription() + "</b>");

			// The consumer set is computed before the presence check and is simply unused in the
			// not-found branch.
			Set<String> consumerSet = AnalyticsHelpers.getConsumersForAction(action, aggregateRecorder.getAnalyticEventList());

			// Presence is tested on the events themselves, so an action recorded with an empty
			// consumer list still gets its sections.
			if (!AnalyticsHelpers.isActionInEventList(action, aggregateRecorder.getAnalyticEventList())) {
				System.out.println("<b>Not found in report</b>");
			} else {
				System.out.println("<h3>Consumed By</h3>");
				System.out.println("<ul>");

				// Items come from a HashSet, so their order is not fixed between runs.
				for (String consumer : consumerSet) {
					System.out.println("<li>"+consumer+"</li>");
				}

				System.out.println("</ul>");

				Set<Action.Extras> extrasSet = AnalyticsHelpers.getDetectedExtrasForAction(action, aggregateRecorder.getAnalyticEventList());

				System.out.println();
				System.out.println("<h3>Expected Extras</h3>");
				System.out.println("<ul>");
				for (Action.Extras extras : extrasSet) {
					System.out.println("<li>"+extras.name()+"</li>");
				}

				// The placeholder item keeps the extras list from printing empty.
				if (extrasSet.size() == 0) {
					System.out.println("\t<li>No extras</li>");
				}

				System.out.println("</ul>");
			}

			System.out.println("<hr/>");
		}
		System.out.println("</body></html>");

	}
}
