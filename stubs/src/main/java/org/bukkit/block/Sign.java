// Stand-in of the Bukkit server API: only what the plug-in calls; the console host holds the server.
package org.bukkit.block;

// A snapshot of a sign: its lines reach the block at update().
public class Sign extends BlockState {

	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update() {
		block.lines = lines.clone();
		return true;
	}
}
