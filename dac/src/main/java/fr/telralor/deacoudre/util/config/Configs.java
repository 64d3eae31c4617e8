/*
 * Keeps statistics.yml in the plugin data folder, creating and loading it at construction; callers
 * change the object from getStatistic, then call saveConfigs to write it back.
 */
package fr.telralor.deacoudre.util.config;

import fr.telralor.dac.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Configs
{

	private Main pl;
	private File statisticFile;
	private FileConfiguration statistic;
	
	public Configs(Main main) 
	{
		pl = main;
		createConfigs();
	}
	
	/*=========================================
	 * 		CREATE STATISTICS YML FILE
	 ==========================================*/
	
	private void createConfigs()
	{
		statisticFile = new File(pl.getDataFolder(), "statistics.yml");
		statistic = new YamlConfiguration();

		
		try
		{
			if(!statisticFile.exists())
				statisticFile.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		try 
		{
			statistic.load(statisticFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Returning here skips the save below, so a failed load does not overwrite the file
			// with an empty configuration.
			return;
		}
		
		saveConfigs();
	}
	
	public void saveConfigs()
	{
		try
		{
			// Writes the whole in-memory configuration, replacing the file's contents.
			statistic.save(statisticFile);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getStatistic()
	{
		return statistic;
	}
}
