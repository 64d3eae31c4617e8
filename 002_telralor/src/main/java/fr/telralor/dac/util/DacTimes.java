package fr.telralor.dac.util;

import fr.telralor.dac.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DacTimes {

	private int task;

	public DacTimes(Main main) {
		this.timer(main, 999);
	}

	private void timer(Main pl, int i) {

		task = Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {

			@Override
			public void run() {

				int time = i;

				if (time != 0) {

					for (DAC dac : pl.dacs) {

						dac.downTime();
						for (Player p : dac.getPlayers()) {

							pl.playerScoreboards.get(p)
									.setObjectiveName("§5" + dac.getName() + "   §6" + pl.getConfig().getInt(dac.getPlace() + ".time"));
						}
						if (dac.isStarted()) {

							if (Main.r.getConfig().getInt(dac.getPlace() + ".time") == 0) {

								Player p = dac.isInDiving;

								p.getInventory().clear();
								pl.dacOfPlayer.get(p).teleport(p, 0);
								pl.dacOfPlayer.get(p).sendMessage("§5"+pl.dacOfPlayer.get(p).getName()+" §c" + p.getName() + " " + Message.PLAYER_HAS_NOT_JUMP.give());
								pl.dacOfPlayer.get(p).removePlayer(p);
								pl.dacOfPlayer.remove(p);
								pl.lifesOfPlayer.remove(p);
								
								
								dac.reffreshSign();
							}
						}
					}

					time--;
					timer(pl, time);
				}

				if (time == 0) {

					Bukkit.getScheduler().cancelTask(task);

					new DacTimes(pl);
				}
			}
		}, 20);
	}
}
