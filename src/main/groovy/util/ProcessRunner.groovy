package util

class ProcessRunner {
    // starts the command in the given directory and returns the started process
    static Process runProcess(String directory, String... command) {
        return new ProcessBuilder(command).directory(new File(directory)).start()
    }
}
