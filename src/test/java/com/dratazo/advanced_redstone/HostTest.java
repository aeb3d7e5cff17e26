package com.dratazo.advanced_redstone;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import net.minecraft.server.Main;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the host stand-in on a fresh world, as the README's start command does, and runs its commands. */
public abstract class HostTest {
	@TempDir
	protected Path worldDir;
	protected Main host;

	@BeforeEach
	void startHost() {
		host = Main.start(worldDir, new PrintStream(OutputStream.nullOutputStream()));
	}

	@AfterEach
	void stopHost() {
		host.stop();
	}

	/** Runs each command line and returns what they printed, in order. */
	protected String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(host.run(line));
		}
		return out.toString();
	}
}
