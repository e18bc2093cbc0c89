package org.bukkit;

/**
 * Stand-in for a Bukkit world: a name, an environment, a type and a spawn point. Terrain is not
 * simulated; the ground lies at a plain height for the world's type.
 */
public class World {
	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	public final Environment environment;
	public final WorldType type;
	private int spawnX, spawnY, spawnZ;

	public World(String name, Environment environment, WorldType type) {
		this.name = name;
		this.environment = environment;
		this.type = type;
		setSpawnLocation(0, getHighestBlockYAt(0, 0), 0);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, spawnX, spawnY, spawnZ);
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawnX = x;
		spawnY = y;
		spawnZ = z;
		return true;
	}

	public int getHighestBlockYAt(int x, int z) {
		return type.ground;
	}
}
