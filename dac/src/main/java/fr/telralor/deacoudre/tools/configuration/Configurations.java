/*
 * Builds one messages and one statistics configuration from the given Main at construction, then
 * hands out those same instances to every caller through getters.
 */
package fr.telralor.deacoudre.tools.configuration;

import fr.telralor.deacoudre.main.Main;

public class Configurations {

    private MessagesConfiguration messages;
    private StatisticsConfiguration statistics;

    /**
     * Messages is created before statistics, and both receive the same Main.
     */
    public Configurations(Main main) {
        this.messages = new MessagesConfiguration(main);
        this.statistics = new StatisticsConfiguration(main);
    }

    public StatisticsConfiguration getStatistics() {
        return statistics;
    }

    public MessagesConfiguration getMessages() {
        return messages;
    }
}
