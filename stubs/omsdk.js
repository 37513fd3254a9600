// Stand-in for the OM SDK JS: a placeholder that a native OM session carries as its script content.
