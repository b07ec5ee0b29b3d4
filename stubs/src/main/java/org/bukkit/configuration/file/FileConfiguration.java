// Stand-in for the Minecraft server's Bukkit API: a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	File file;
	Map<String, Object> root;
	Map<String, Object> defaults = new LinkedHashMap<>();

	public FileConfiguration(File file)
	{
		this.file = file;
		load();
	}

	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	/**
	 * This returns the configuration itself, whereas Bukkit returns a separate
	 * FileConfigurationOptions object.
	 */
	public FileConfiguration options()
	{
		return this;
	}

	// Copies each default that has no value yet
	public FileConfiguration copyDefaults(boolean copy)
	{
		if (copy)
		{
			defaults.forEach((path, value) -> {
				if (get(path) == null)
				{
					set(path, value);
				}
			});
		}
		return this;
	}

	/**
	 * Unlike Bukkit, this never consults the added defaults, so a default that has not been copied
	 * in reads as missing.
	 */
	Object get(String path)
	{
		Object value = root;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
		{
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path)
	{
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
		{
			values.forEach(v -> list.add(String.valueOf(v)));
		}
		return list;
	}

	public void save()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try
		{
			Files.writeString(file.toPath(), new Yaml(options).dump(root));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	// Reads the file anew; it is empty before the first save
	public void load()
	{
		try
		{
			root = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : new LinkedHashMap<>();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
