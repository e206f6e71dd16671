package project

// A git repository to mine: the path of its directory.
class Project {
    String path
}
